/*
 * Stand-in for com.afollestad.materialdialogs.MaterialDialog and its Builder (material-dialogs), which no registry
 * here serves. Only the members the app calls. The dialog is a framework android.app.AlertDialog: title, message,
 * icon, and one view (the custom layout, the item list, or a progress bar); the positive and negative buttons call
 * their callback and then dismiss (AlertDialog dismisses after a button click), a list item calls the items callback
 * and then dismisses. The *ColorRes colours are applied to the texts, buttons, items and progress bar;
 * forceStacking is accepted and left to AlertDialog's own button layout.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Copies the Builder's title, message, icon, view and buttons into this framework AlertDialog
 * once, in the constructor; the button colours wait for onStart, after AlertDialog has made its
 * buttons. Unlike the library's MaterialDialog, which lays itself out with its own views, this
 * dialog has the platform alert's look.
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {

        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {

        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    protected final Builder mBuilder;

    protected MaterialDialog(Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
        final Context context = builder.mContext;
        if (builder.mTitle != null) {
            setTitle(colored(builder.mTitle, builder.mTitleColorRes));
        }
        if (builder.mContent != null) {
            setMessage(colored(builder.mContent, builder.mContentColorRes));
        }
        if (builder.mIconRes != 0) {
            setIcon(builder.mIconRes);
        }
        if (builder.mCustomViewRes != 0) {
            final FrameLayout frame = new FrameLayout(context);
            LayoutInflater.from(context).inflate(builder.mCustomViewRes, frame, true);
            if (builder.mWrapInScrollView) {
                final ScrollView scroll = new ScrollView(context);
                scroll.addView(frame);
                setView(scroll);
            } else {
                setView(frame);
            }
        } else if (builder.mItems != null) {
            setView(itemList(context));
        } else if (builder.mProgress) {
            final ProgressBar progressBar;
            if (builder.mProgressIndeterminate) {
                progressBar = new ProgressBar(context);
            } else {
                progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(builder.mProgressMax);
            }
            if (builder.mWidgetColorRes != 0) {
                progressBar.setIndeterminateTintList(context.getColorStateList(builder.mWidgetColorRes));
                progressBar.setProgressTintList(context.getColorStateList(builder.mWidgetColorRes));
            }
            setView(progressBar);
        }
        if (builder.mPositiveText != null) {
            setButton(BUTTON_POSITIVE, builder.mPositiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mBuilder.mOnPositive != null) {
                        mBuilder.mOnPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                    }
                }
            });
        }
        if (builder.mNegativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.mNegativeText, (DialogInterface.OnClickListener) null);
        }
    }

    private ListView itemList(final Context context) {
        final ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, mBuilder.mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final View view = super.getView(position, convertView, parent);
                if (mBuilder.mItemsColorRes != 0) {
                    ((TextView) view).setTextColor(context.getColorStateList(mBuilder.mItemsColorRes));
                }
                return view;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mBuilder.mItemsCallback != null) {
                    mBuilder.mItemsCallback.onSelection(MaterialDialog.this, view, position, mBuilder.mItems[position]);
                }
                dismiss();
            }
        });
        return list;
    }

    private CharSequence colored(CharSequence text, int colorRes) {
        if (colorRes == 0) {
            return text;
        }
        final SpannableString colored = new SpannableString(text);
        colored.setSpan(new ForegroundColorSpan(mBuilder.mContext.getColor(colorRes)), 0, colored.length(),
            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return colored;
    }

    @Override
    protected void onStart() {
        super.onStart();
        colorButton(BUTTON_POSITIVE, mBuilder.mPositiveColorRes);
        colorButton(BUTTON_NEUTRAL, mBuilder.mNeutralColorRes);
        colorButton(BUTTON_NEGATIVE, mBuilder.mNegativeColorRes);
    }

    private void colorButton(int whichButton, int colorRes) {
        final Button button = getButton(whichButton);
        if (button != null && colorRes != 0) {
            button.setTextColor(getContext().getColorStateList(colorRes));
        }
    }

    public static class Builder {

        protected final Context mContext;
        CharSequence mTitle;
        CharSequence mContent;
        CharSequence mPositiveText;
        CharSequence mNegativeText;
        CharSequence[] mItems;
        SingleButtonCallback mOnPositive;
        ListCallback mItemsCallback;
        int mTitleColorRes;
        int mContentColorRes;
        int mPositiveColorRes;
        int mNeutralColorRes;
        int mNegativeColorRes;
        int mItemsColorRes;
        int mWidgetColorRes;
        int mIconRes;
        int mCustomViewRes;
        boolean mWrapInScrollView;
        boolean mProgress;
        boolean mProgressIndeterminate;
        int mProgressMax;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder title(int titleRes) {
            return title(mContext.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(mContext.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            mContent = content;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            mPositiveText = mContext.getText(positiveRes);
            return this;
        }

        public Builder negativeText(int negativeRes) {
            mNegativeText = mContext.getText(negativeRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            mOnPositive = callback;
            return this;
        }

        public Builder items(CharSequence... items) {
            mItems = items;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            mItemsCallback = callback;
            return this;
        }

        /**
         * Only records the layout; the library's builder throws IllegalStateException here when
         * content, items or progress were set before, while this stub keeps the message beside the
         * custom view and drops the items or progress bar.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            mCustomViewRes = layoutRes;
            mWrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            mProgress = true;
            mProgressIndeterminate = indeterminate;
            mProgressMax = max;
            return this;
        }

        public Builder iconRes(int iconRes) {
            mIconRes = iconRes;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            mTitleColorRes = colorRes;
            return this;
        }

        public Builder contentColorRes(int colorRes) {
            mContentColorRes = colorRes;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            mPositiveColorRes = colorRes;
            return this;
        }

        public Builder neutralColorRes(int colorRes) {
            mNeutralColorRes = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            mNegativeColorRes = colorRes;
            return this;
        }

        public Builder itemsColorRes(int colorRes) {
            mItemsColorRes = colorRes;
            return this;
        }

        public Builder widgetColorRes(int colorRes) {
            mWidgetColorRes = colorRes;
            return this;
        }

        public Builder forceStacking(boolean stacked) {
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /** Builds through the overridable build() and shows that dialog. */
        public MaterialDialog show() {
            final MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
