/*
 * Abstract CollageEditHelper base that always passes 0 to the superclass.
 */
package app.api.util;

public abstract class BaseLookup extends CollageEditHelper {

    protected BaseLookup() {
        super(0);
    }
}
