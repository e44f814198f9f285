// Stand-in for the UMP SDK's internal error (consent internal): code and message, handed out as a FormError.
package consent;

import com.google.android.ump.FormError;

public final class ConsentError {
    public final int code;
    public final String message;

    public ConsentError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public FormError toFormError() {
        return new FormError(code, message);
    }
}
