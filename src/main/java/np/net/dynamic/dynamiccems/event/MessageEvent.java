/*
 * Carries one boolean flag fixed at construction; every read of the flag also writes a debug log
 * line.
 */
package np.net.dynamic.dynamiccems.event;

import timber.log.Timber;

public class MessageEvent {
    private boolean isFlag;

    public MessageEvent(boolean isFlag) {
        this.isFlag = isFlag;
    }

    public boolean isFlag() {
        Timber.d("isFLag:  %s", isFlag);
        return isFlag;
    }
}
