// Stand-in for the MuPDF demo's Stepper, which runs a task once per animation frame; runStep is the
// step it posts.
package com.artifex.mupdfdemo;

public class Stepper {
    public Runnable task;

    /**
     * Runs the task at once on the caller's thread; nothing is posted for the next animation
     * frame.
     */
    public static void runStep(Stepper stepper) {
        if (stepper.task != null) {
            stepper.task.run();
        }
    }
}
