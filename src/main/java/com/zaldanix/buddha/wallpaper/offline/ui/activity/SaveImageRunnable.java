/*
 * Deferred save step that saveImage posts; when it runs, it starts SaveImageTask, which reaches
 * the activity through this runnable.
 */
package com.zaldanix.buddha.wallpaper.offline.ui.activity;

class SaveImageRunnable implements Runnable {

    final ImageShowActivity activity;

    SaveImageRunnable(ImageShowActivity activity) {
        this.activity =  activity;
    }

    @Override
    public void run() {
        new SaveImageTask(this).execute();
    }

}
