package com.torsavex.android.environment;

/**
 * Implementers of this interface have access to a currently defined environment object.
 */
public interface EnvironmentProvider {

    /**
     * Accessor of the underlying Environment.
     * 
     * @return the current Environment.
     */
    public Environment getEnvironment();
}
