/*
 * Declares both sides of account deletion. The presenter sends an SMS code and then the deletion.
 * It calls back updateTimeView after the code is sent and updateView once the account is gone.
 */
package cmj.app_mine.contract;

/**
 * Deleting the logged-in account: its screen and the presenter that sends the SMS code and the
 * deletion.
 */
public interface DelAccountContract {

    interface View {
        /** Called by the presenter with itself once it is made. */
        void setPresenter(Object presenter);

        /** The code was sent: count down until another may be asked for. */
        void updateTimeView();

        /** The account was deleted. */
        void updateView();
    }

    interface Presenter {
        /**
         * Called once the screen is ready; DelAccountHelper loads nothing here.
         */
        void bindPresenter();

        /** Sends an SMS code of the given type (7: account deletion) to the mobile number. */
        void sendSmsCode(String mobile, int type);

        /** Deletes the account with the code that was sent. */
        void delAccount(String code);
    }
}
