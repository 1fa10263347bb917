/*
 * Carries KuxunVipWorker.doWork across suspensions: savedState and label hold its progress, and
 * each resumption stores the incoming value in result and calls doWork again with this same
 * object.
 */
package fenvaro.iab.lib.vip;

import ak.c_2;

import kotlin.coroutines.Continuation;

public final class KuxunVipWorkerContinuation extends c_2 {
    Object result;
    int label;
    final KuxunVipWorker owner;
    Object savedState;

    public KuxunVipWorkerContinuation(KuxunVipWorker kuxunVipWorker, Continuation<? super KuxunVipWorkerContinuation> completion) {
        super((Continuation) completion);
        this.owner = kuxunVipWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.doWork(this);
    }
}
