package app.events;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import event.MediaEvent;

/** Posts media changes to the screens that subscribe to MediaEvent. */
public final class MediaEvents {

    public static void notifyChanged(List items, String action) {
        EventBus.getDefault().postSticky(new MediaEvent(items, action));
    }

    public static void notifyRemoved(List items) {
        notifyChanged(items, "delete");
    }
}
