/*
 * Stand-in for com.afollestad.materialdialogs.DialogAction (material-dialogs), which no registry here serves.
 * The button a SingleButtonCallback was called for.
 */
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
