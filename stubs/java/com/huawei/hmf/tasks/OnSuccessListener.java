// Stand-in for Huawei's com.huawei.hmf.tasks.OnSuccessListener (HMS is served only by Huawei's own repository).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
