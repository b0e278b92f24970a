/*
 * Stand-in for the ytcore SDK (cn.bidaround.ytcore), an outside sign-in service that no registry
 * serves: the outcome of a third-party sign-in.
 */
package cn.bidaround.ytcore.login;

public interface AuthListener {
    void onAuthSucess(AuthUserInfo user);

    void onAuthFail();

    void onAuthCancel();
}
