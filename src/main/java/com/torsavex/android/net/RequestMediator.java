package com.torsavex.android.net;

import android.content.Context;

/**
 * The requestMediator is used to manage an object that is ready to;
 * 1) Execute a given request
 * 2) Initiate a failFastDeviceOffline scenario
 * 3) Cancel any outstanding requests
 */
public abstract class RequestMediator {

    private Context mContext;

    private NetworkRequestListener mListener;

    private NetworkRequest mRequest;

    private Object mTag;

    /**
     * The context must be non-null before startRequest runs on a non-cacheable request, because
     * the connectivity check dereferences it.
     */
    public RequestMediator(final Context context) {
        this.mContext = context;
    }

    /**
     * Method responsible for fully canceling the request already in process.
     */
    public abstract void cancelRequest();

    /**
     * Method responsible for preventing any attempt at execution when the device is not online.
     */
    protected abstract void failFastDeviceOffline();

    public Context getContext() {
        return mContext;
    }

    public NetworkRequest getNetworkRequest() {
        return mRequest;
    }

    public NetworkRequestListener getNetworkRequestListener() {
        return mListener;
    }

    public Object getTag() {
        return mTag;
    }

    /**
     * Method responsible for executing the request.
     */
    protected abstract void makeRequest();

    public RequestMediator setListener(final NetworkRequestListener listener) {
        this.mListener = listener;
        return this;
    }

    public RequestMediator setRequest(final NetworkRequest request) {
        this.mRequest = request;
        return this;
    }

    public RequestMediator setTag(final Object tag) {
        this.mTag = tag;
        return this;
    }

    /**
     * Clean up any resources.
     *
     * Shutdown sets mContext, mListener, and mRequest to null so they may be GC'd.
     *
     * Override to implement any additional clean up. Additional clean up
     * should occur before calling super.
     */
    public void shutDown() {
        // After shutDown, OkHttpRequestMediator sees a null context and listener and drops results
        // that arrive later. mTag is not cleared.
        mContext = null;
        mRequest = null;
        mListener = null;
    }

    /**
     * Starts the request. Checks for the proper cache time in the request 
     * before checking network connectivity.
     */
    public void startRequest() {

        // With no request set, nothing runs and the listener is never called.
        if (mRequest != null) {
            // Only a positive cache time skips the check. Zero or a negative value still needs
            // connectivity, and without it failFastDeviceOffline runs instead of a request.
            if (mRequest.getCacheTimeMillis() > NetworkRequest.DO_NOT_CACHE) {
                // cacheable requests skip the connectivity check
                makeRequest();
            } else if (NetworkState.isConnected(mContext)) {
                // check that the request is not cacheable and fail if the device is not online
                makeRequest();
            } else {
                failFastDeviceOffline();
            }
        }
    }
}
