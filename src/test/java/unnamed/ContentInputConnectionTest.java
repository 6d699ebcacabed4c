/*
 * Checks that ContentInputConnection hands committed content to its handler first. It passes the
 * call on to the wrapped InputConnection only when the handler returns false. The wrapped
 * connection is a dynamic proxy that counts commitContent calls and answers true to them, and
 * returns null for every other method.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputContentInfo;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentInputConnectionTest {
    /**
     * Counts commitContent calls that reach the proxied target.
     */
    private int targetCalls;

    private final InputConnection target = (InputConnection) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[]{InputConnection.class}, (proxy, method, args) -> {
                if (method.getName().equals("commitContent")) {
                    targetCalls++;
                    return true;
                }
                return null;
            });

    @Test
    public void handlerGetsTheContentAndTheTargetOnlyWhenRefused() {
        InputContentInfo info = new InputContentInfo(Uri.parse("content://images/1"),
                new ClipDescription("image", new String[]{"image/png"}));
        TaggedValue[] received = new TaggedValue[1];
        boolean[] accept = {true};
        // The handler keeps the content it was given and answers from accept, a one-element array,
        // so the test can change the answer between calls.
        ContentInputConnection connection = new ContentInputConnection(target, (content, flags, opts) -> {
            received[0] = content;
            return accept[0];
        });

        assertTrue(connection.commitContent(info, 1, new Bundle()));
        // Content reaches the handler wrapped in a TaggedValue with tag 11, holding the same
        // InputContentInfo object.
        assertEquals(11, received[0].tag);
        assertSame(info, ((ContentInfoHolder) received[0].value).info);
        assertEquals(0, targetCalls);

        accept[0] = false;
        // A null info reaches the handler as null; once refused, the call goes to the target, and
        // the true result comes from the proxy.
        assertTrue(connection.commitContent(null, 0, null));
        assertNull(received[0]);
        assertEquals(1, targetCalls);
    }
}
