package cmj.baselibrary.data.result;

import com.evvovo.responbean.GetInteractTopiclistRsp;

/**
 * A show topic (square.show.topiclist row): the app's topic row.
 */
public class GetShowTopicListResult extends GetInteractTopiclistRsp {
}
