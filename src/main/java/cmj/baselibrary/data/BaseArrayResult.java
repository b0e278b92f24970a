/*
 * Adds the success test used by every cmj reply: state 1 is success, and any other state is a
 * failure.
 */
package cmj.baselibrary.data;

import com.evvovo.responbean.BaseBeanRsp;

/**
 * A reply of the API as the cmj module reads it: the app's reply envelope (state, msg, data list).
 */
public class BaseArrayResult<T> extends BaseBeanRsp<T> {

    public boolean isSuccessRequest() {
        return state == 1;
    }
}
