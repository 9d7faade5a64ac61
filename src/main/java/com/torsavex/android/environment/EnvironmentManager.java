package com.torsavex.android.environment;

/**
 * An interface to handle the environment management duties of Environment brokering.
 * 
 * @see EnvironmentChangeBroadcastReceiver
 */
public interface EnvironmentManager {

    /**
     * Accessor for the current Environment.
     * 
     * @return the current Environment.
     */
    public Environment getEnvironment();

    /**
     * Mutator for the current environment.
     * 
     * @param environmentName
     */
    public void setEnvironment(final String environmentName);
}
