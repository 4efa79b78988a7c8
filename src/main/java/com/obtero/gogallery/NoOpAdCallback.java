/*
 * Ignores the close event; onMoveToForeground uses it because it has nothing to resume.
 */
package com.obtero.gogallery;

public final class NoOpAdCallback implements App.AdCallback {
  @Override
  public final void onAdClosed() {
  }
}
