/*
 * Binds each outer row to an expandable text view and a nested vertical comment list. Every row
 * builds its own CommentItemAdapter over the same commentList and CustomTagHandler given at
 * construction, so each row's nested list shows that whole list rather than anything taken from
 * the row's item.
 */
package net.jallarex.health.wiki.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.widght.ExpandTextView.TextViewExpandableAnimation;
import net.jallarex.health.wiki.Comment.CustomTagHandler;
import net.jallarex.health.wiki.bean.CommentEntity;

public class CommentAdapter extends BaseQuickAdapter {

    List<CommentEntity> commentList;
    LinearLayout llInput;
   CustomTagHandler customTagHandler;


    public CommentAdapter(@LayoutRes int layoutResId, List data, List<CommentEntity> commentList,LinearLayout llInput,CustomTagHandler customTagHandler) {
        super(layoutResId, data);
        this.commentList = commentList;
        this.llInput = llInput;
        this.customTagHandler = customTagHandler;
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        TextViewExpandableAnimation expandableTextView= (TextViewExpandableAnimation) helper.getView(R.id.expand_tv);
        expandableTextView.setText("北京协和医院是一所位于北京市东城区，集医疗、科研、教学为一体的大型综合医院。北京协和医院是一所位于北京市东城区，集医疗、科研、教学为一体的大型综合医院。");
        // A layout manager can serve only one RecyclerView, so a new one is made on every bind
        // instead of being shared between rows.
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        RecyclerView recyclerView= (RecyclerView) helper.getView(R.id.item_comment);
        // The nested adapter gets this row's own RecyclerView, which it hands on to
        // CommentFun.showComment for every comment it draws.
        CommentItemAdapter commentAdapter=new CommentItemAdapter(R.layout.item_comment_1,commentList,recyclerView, customTagHandler);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(commentAdapter);
    }
}
