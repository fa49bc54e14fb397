/*
 * Event carrying one FollowModel. The object is shared with the sender, not copied.
 */
package event;

import com.belvinex.jiaoyou.model.FollowModel;

/**
 * 关注状态变化
 */
public class FollowChangeEvent {
    public FollowModel followModel;

    public FollowChangeEvent(FollowModel followModel) {
        this.followModel = followModel;
    }
}
