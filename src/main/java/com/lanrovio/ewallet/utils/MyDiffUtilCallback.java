/*
 * DiffUtil asks both sizes, pairs rows through areItemsTheSame, then calls areContentsTheSame only
 * on matched pairs to decide whether a row is rebound. Both lists are held by reference, not
 * copied, so neither may change while the diff runs.
 */
package com.lanrovio.ewallet.utils;

import androidx.recyclerview.widget.DiffUtil;

import com.lanrovio.ewallet.data.database.prepaid.ActivationPrepaidListEntity;

import java.util.List;
import java.util.Objects;

/**
 * Compares two prepaid activation lists for ActivationPrepaidListAdapter: a row is the same
 * activation when caller id and serial number match, and unchanged when what the row shows
 * matches too.
 */
public class MyDiffUtilCallback extends DiffUtil.Callback {

    private final List<ActivationPrepaidListEntity> oldList;
    private final List<ActivationPrepaidListEntity> newList;

    public MyDiffUtilCallback(List<ActivationPrepaidListEntity> oldList, List<ActivationPrepaidListEntity> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ActivationPrepaidListEntity oldItem = oldList.get(oldItemPosition);
        ActivationPrepaidListEntity newItem = newList.get(newItemPosition);
        // Objects.equals treats two nulls as equal, so two rows that both lack a caller id and a
        // serial number match each other.
        return Objects.equals(oldItem.getCallerId(), newItem.getCallerId())
                && Objects.equals(oldItem.getSerialNo(), newItem.getSerialNo());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ActivationPrepaidListEntity oldItem = oldList.get(oldItemPosition);
        ActivationPrepaidListEntity newItem = newList.get(newItemPosition);
        // One differing field, say a new status with the same name and package, keeps the row in
        // place but rebinds its view.
        return oldItem.getStatus() == newItem.getStatus()
                && Objects.equals(oldItem.getStatusDescription(), newItem.getStatusDescription())
                && Objects.equals(oldItem.getName(), newItem.getName())
                && Objects.equals(oldItem.getPackageName(), newItem.getPackageName())
                && Objects.equals(oldItem.getProgrammeName(), newItem.getProgrammeName());
    }
}
