/*
 * Deletes an account in two requests. sendSmsCode remembers the mobile number and asks for a code;
 * delAccount later sends the user id, that number and the typed code. Both replies go through the
 * same success wrapper, which toasts the server's message on failure and otherwise calls back the
 * view. delAccount has to follow a sendSmsCode on the same instance, because the number comes only
 * from that call; otherwise the mobile sent is null.
 */
package cmj.app_mine.presenter;

import com.evvovo.App;
import com.evvovo.requestbean.GetSmsSendcodeReq;
import com.evvovo.responbean.StateSuccessRsp;

import java.util.ArrayList;

import cmj.app_mine.contract.DelAccountContract;
import cmj.baselibrary.common.BaseApplication;
import cmj.baselibrary.data.BaseArrayResult;
import cmj.baselibrary.network.ProcessArrayCallBack;
import cmj.baselibrary.network.SimpleArrayCallBack;
import cmj.baselibrary.network.api.ApiClient;
import cmj.baselibrary.util.ToastUtil;

/**
 * Sends the SMS code to the account's number, then the deletion of the logged-in account with that
 * number and the code typed; the server checks the code. A failed request shows the server's
 * message.
 */
public class DelAccountHelper implements DelAccountContract.Presenter {

    private final DelAccountContract.View view;
    private final ApiClient api = ApiClient.getApiClientInstance(App.getInstance());
    /**
     * Set by sendSmsCode and read by delAccount; null until a code has been asked for.
     */
    private String mobile;

    public DelAccountHelper(DelAccountContract.View view) {
        this.view = view;
        // Hands itself to the view before any request, so the view can call sendSmsCode and
        // delAccount.
        view.setPresenter(this);
    }

    /** Runs the given step when the request succeeds. */
    private static ProcessArrayCallBack<StateSuccessRsp> onSuccess(final Runnable step) {
        return new ProcessArrayCallBack<StateSuccessRsp>() {
            @Override
            public void onProcessResultBean(BaseArrayResult<StateSuccessRsp> result) {
                if (!result.isSuccessRequest()) {
                    ToastUtil.show(result.msg);
                }
            }

            @Override
            public void onProcessResult(ArrayList<StateSuccessRsp> list) {
                // Reached only for a reply with state 1, as SimpleArrayCallBack checks, so the
                // view is never called back after a failure.
                step.run();
            }
        };
    }

    @Override
    public void bindPresenter() {
        // nothing to load: the code is sent when the user asks for it
    }

    @Override
    public void sendSmsCode(String mobile, int type) {
        this.mobile = mobile;
        GetSmsSendcodeReq req = new GetSmsSendcodeReq();
        req.mobile = mobile;
        req.type = type;
        // The view is also the request's tag, so this screen's requests can be dropped together.
        api.sendSmsCode(req, new SimpleArrayCallBack<>(view, onSuccess(view::updateTimeView)));
    }

    @Override
    public void delAccount(String code) {
        api.delAccount(BaseApplication.getInstance().getUserId(), mobile, code,
                new SimpleArrayCallBack<>(view, onSuccess(view::updateView)));
    }
}
