/*
 * Renders one comment per row by handing the context, the comment, the enclosing RecyclerView, the
 * shared CustomTagHandler and the row's TextView to CommentFun.showComment, which fills in the
 * text.
 */
package net.jallarex.health.wiki.adapter;

import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.wiki.Comment.CommentFun;
import net.jallarex.health.wiki.Comment.CustomTagHandler;
import net.jallarex.health.wiki.bean.CommentEntity;

public class CommentItemAdapter extends  BaseQuickAdapter<CommentEntity ,BaseViewHolder>{

    RecyclerView recyclerView;
    int color=Color.parseColor("#40A5F3");

    CustomTagHandler customTagHandler;

    public CommentItemAdapter(@LayoutRes int layoutResId, @Nullable List<CommentEntity> data, RecyclerView recyclerView,CustomTagHandler customTagHandler) {
        super(layoutResId, data);
        this.recyclerView = recyclerView;
        this.customTagHandler = customTagHandler;
    }



    @Override
    protected void convert(BaseViewHolder helper, CommentEntity item) {

        // The only binding step, so whatever a row shows for its comment is what showComment
        // writes into the tv view.
        CommentFun.showComment(mContext,item,recyclerView,(TextView) helper.getView(R.id.tv), customTagHandler);

    }
}
