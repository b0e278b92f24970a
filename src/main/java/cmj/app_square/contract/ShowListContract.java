/*
 * Declares the show list's screen and presenter. The presenter loads topics and pages of shows and
 * stores them, then tells the view to read them back through getTopicList and getShowListData.
 * Deletes are reported back by position.
 */
package cmj.app_square.contract;

import java.util.List;

import cmj.baselibrary.data.request.ReqShowDel;
import cmj.baselibrary.data.request.ReqShowReport;
import cmj.baselibrary.data.result.GetShowListResult;
import cmj.baselibrary.data.result.GetShowTopicListResult;

/**
 * The show list: its screen and the presenter that loads and changes the shows.
 */
public interface ShowListContract {

    interface View {
        /** Called by the presenter with itself once it is made. */
        void setPresenter(Object presenter);

        /** A page of shows arrived (getShowListData). */
        void updateShowList();

        /** The topics arrived (getTopicList). */
        void updateTopicView();

        /** The show at pos was deleted. */
        void removeShowItem(int pos);
    }

    interface Presenter {
        /** Loads the topics and the first page of shows. */
        void bindPresenter();

        /**
         * Fetches one page, counting from 1; the view reads the result with getShowListData when
         * updateShowList is called.
         */
        void getShowListDataFromNet(int pageNum);

        /** The page of shows that arrived last; null when the request failed. */
        List<GetShowListResult> getShowListData();

        List<GetShowTopicListResult> getTopicList();

        void addSupport(ReqShowDel req);

        /**
         * pos is handed back unchanged to removeShowItem on success.
         */
        void delShow(ReqShowDel req, int pos);

        void reportShow(ReqShowReport req);
    }
}
