/*
 * Forwards Aria download task callbacks to the DownloadingFragment given to setListener, which
 * must be called first because each callback dereferences obj. The exception passed to onTaskFail
 * is dropped; only the task goes on.
 */
package com.solranex.tingshu.frament.downloading;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadingFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask>{
  public DownloadingFragment obj;

  @Override
  public void setListener(Object obj) {
    this.obj=(DownloadingFragment)obj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onTaskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.onTaskFail(task);
  }

  @Override
  public void onTaskStart(DownloadTask task) {
    obj.onTaskStart(task);
  }
}
