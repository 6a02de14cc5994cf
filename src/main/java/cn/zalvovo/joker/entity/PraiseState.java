/*
 * Table-mapped row for praise_state: praiseId is a primitive int, while praiseType is a boxed
 * Integer and may hold null.
 */
package cn.zalvovo.joker.entity;

import org.aurora.library.db.Column;
import org.aurora.library.db.Table;

@Table(name = "praise_state")
public class PraiseState {
    // 保存当前用户对笑话的点赞状态
    @Column(name = "praise_id")
    public int praiseId;
    @Column(name = "praise_type")
    public Integer praiseType;
}
