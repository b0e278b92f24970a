package cmj.baselibrary.network;

import java.util.ArrayList;

import cmj.baselibrary.data.BaseArrayResult;

/**
 * What to do with a reply of the API.
 */
public abstract class ProcessArrayCallBack<T> {

    /** Every reply, successful or not. */
    public abstract void onProcessResultBean(BaseArrayResult<T> result);

    /** The data of a successful reply, after onProcessResultBean. */
    public abstract void onProcessResult(ArrayList<T> list);
}
