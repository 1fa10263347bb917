/*
 * Holds the suspended state of StickerConfig.ConfigFileAnalysisWork.doWork: two saved arguments,
 * the resume label and the value it resumes with.
 */
package com.faceunity.fu_ui.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigFileAnalysisContinuation extends ContinuationImpl {
    Object savedArg0;
    Object savedArg1;
    int label;
    Object result;
    final StickerConfig.ConfigFileAnalysisWork work;

    public ConfigFileAnalysisContinuation(StickerConfig.ConfigFileAnalysisWork configFileAnalysisWork, kotlin.coroutines.Continuation<? super ConfigFileAnalysisContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.work = configFileAnalysisWork;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resume value is stored first, and the sign bit of label flags a resumption before
        // doWork is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.work.doWork(this);
    }
}
