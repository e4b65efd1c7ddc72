/*
 * Runnable that, when run, switches off the application's exit-on-next-back state for the
 * application given at construction, through MyApplication's static setter.
 */
package unnamed;

import cn.ralrotra.client3784638.MyApplication;

public final class ExitOnBackResetRunnable implements Runnable {

    public ExitOnBackResetRunnable(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void run() {
        // Clears the application's exitOnNextBack flag when this runnable runs.
        MyApplication.setExitOnNextBack(application, false);
    }

    /**
     * Set once by the constructor and passed to the setter on every run.
     */
    private MyApplication application;

}
