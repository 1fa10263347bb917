package gf;

import com.google.android.gms.tasks.Task;

// Play services SuccessContinuation under its shortened name.
public interface h_2 {
    Task f(Object result);
}
