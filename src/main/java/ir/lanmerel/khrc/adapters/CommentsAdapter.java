/*
 * Flattens questions and their replies into one RecyclerView list: each question takes one row,
 * followed by one row per reply. getItemCount, getItemViewType and getItem each walk the question
 * list to map a flat position, so every lookup takes time in proportion to the number of
 * questions. The view type chooses which binding a holder wraps, and onBindViewHolder fills that
 * binding from the item found at the same position.
 */
package ir.lanmerel.khrc.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.lanmerel.khrc.databinding.ItemSubCommentListBinding;
import ir.lanmerel.khrc.databinding.ListCommentRowBinding;
import ir.lanmerel.khrc.models.CommentsAndReplies;
import ir.lanmerel.khrc.utils.AppUtils;

import java.util.ArrayList;

/**
 * Questions, each followed by its replies: a question on list_comment_row, a reply on
 * item_sub_comment_list. The caller's list is held by reference, so changes to it need a notify
 * call.
 */
public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_COMMENT = 0;
    private static final int TYPE_REPLY = 1;

    private final ArrayList<CommentsAndReplies> comments;
    private final LayoutInflater inflater;
    /**
     * Read at bind time, so the setter's notify call is what applies a change to rows already on
     * screen.
     */
    private boolean hideReply;

    public CommentsAdapter(Context context, ArrayList<CommentsAndReplies> comments) {
        this.comments = comments;
        inflater = LayoutInflater.from(context);
    }

    /**
     * true hides the reply action (label and arrow) of every question row.
     */
    public void setHideReply(boolean hideReply) {
        this.hideReply = hideReply;
        notifyDataSetChanged();
    }

    /**
     * The question or reply shown at a position of the flattened list.
     */
    private CommentsAndReplies getItem(int position) {
        // Example with question A having 2 replies and question B having none, position 3: at A
        // the position is not 0, the decrement gives 2, 2 is not below 2, and subtracting 2 gives
        // 0. At B, 0 returns B.
        for (CommentsAndReplies comment : comments) {
            if (position == 0)
                return comment;
            position--;
            if (position < comment.getReplies().size())
                return comment.getReplies().get(position);
            position -= comment.getReplies().size();
        }
        // Reached only for a position at or beyond getItemCount.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        for (CommentsAndReplies comment : comments) {
            if (position == 0)
                return TYPE_COMMENT;
            // Skips this question's row and its replies; a negative result means the position fell
            // inside those replies. With 2 replies, position 2 becomes -1, so it is a reply.
            position -= 1 + comment.getReplies().size();
            if (position < 0)
                return TYPE_REPLY;
        }
        // A position past the end falls back to the question type.
        return TYPE_COMMENT;
    }

    @Override
    public int getItemCount() {
        // Two questions with 2 and 0 replies give 3 + 1 = 4 rows.
        int count = 0;
        for (CommentsAndReplies comment : comments) {
            count += 1 + comment.getReplies().size();
        }
        return count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_REPLY)
            return new ReplyViewHolder(ItemSubCommentListBinding.inflate(inflater, parent, false));
        return new CommentViewHolder(ListCommentRowBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentsAndReplies item = getItem(position);
        // The holder's class, not the item, picks the branch, so getItemViewType and getItem must
        // agree on every position.
        if (holder instanceof CommentViewHolder) {
            ListCommentRowBinding binding = ((CommentViewHolder) holder).binding;
            binding.comntAuthorName.setText(item.getAuthorName());
            binding.comntDate.setText(AppUtils.getFormattedDate(item.getDate()));
            binding.comntDetails.setText(item.getContent());
            binding.replyCount.setText(item.getReplies().size() + " پاسخ");
            binding.replyText.setVisibility(hideReply ? View.GONE : View.VISIBLE);
            binding.nextImg.setVisibility(hideReply ? View.GONE : View.VISIBLE);
        } else {
            ItemSubCommentListBinding binding = ((ReplyViewHolder) holder).binding;
            binding.comntAuthorName.setText(item.getAuthorName());
            binding.comntDate.setText(AppUtils.getFormattedDate(item.getDate()));
            binding.comntDetails.setText(item.getContent());
            // replies take no replies of their own
            binding.replyCount.setVisibility(View.GONE);
            binding.replyText.setVisibility(View.GONE);
            binding.nextImg.setVisibility(View.GONE);
        }
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        ListCommentRowBinding binding;

        CommentViewHolder(ListCommentRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        ItemSubCommentListBinding binding;

        ReplyViewHolder(ItemSubCommentListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
