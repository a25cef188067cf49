/*
 * Plain Handler subclass with no overrides, so it keeps every default behaviour.
 */
package app.handler;

import android.os.Handler;

public class EmptyHandler extends Handler {
}
