/*
 * Emptiness checks over mixed values, plus a helper that wraps a Drawable in an ImageView. isEmpty
 * dispatches on the runtime type, and isAllEmpty and hasEmpty apply it to each vararg, stopping at
 * the first value that decides the answer.
 */
package evvarix.travdict.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Collection;
import java.util.Map;

public class ObjUtils {

    /**
     * <code>isEmpty</code> 判断对象是否为空
     */
    public static boolean isEmpty(final Object obj) {
        if (obj == null)
            return true;

        if (obj instanceof EditText) {
            return isEmptyEditText((EditText) obj);

        } else if (obj instanceof String) {
            // The String cast makes the CharSequence overload the more specific match, so this
            // does not recurse into isEmpty(Object).
            return isEmpty((String) obj);


        } else if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty() ? true : false;

        } else if (obj instanceof Map) {
            return ((Map) obj).isEmpty();

        } else {
            // Any other non-null object, such as an Integer 0, counts as non-empty.
            return false;
        }

    }


    public static boolean isEmptyEditText(EditText edText) {
        // Trims first, so an EditText holding only spaces is empty while the same text passed as a
        // String is not.
        if (edText.getText().toString().trim().length() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isEmpty(final CharSequence string) {
        return string == null || string.length() == 0;
    }


    public static boolean isAllEmpty(final Object... objects) {
        boolean result = true;
        // A null or zero-length argument array yields true.
        if (objects != null) {
            for (Object obj : objects) {
                if (!isEmpty(obj)) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }


    public static boolean hasEmpty(final Object... objects) {
        boolean result = false;
        // A null or zero-length argument array yields false.
        if (objects != null) {
            for (Object obj : objects) {
                if (isEmpty(obj)) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    public static View drawableToView(Context ctx,Drawable drawable){
        ImageView imageView = new ImageView(ctx);
        imageView.setImageDrawable(drawable);
        return imageView ;
    }
}
