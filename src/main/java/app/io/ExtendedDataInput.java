/*
 * A DataInput that declares no methods of its own.
 */
package app.io;

import java.io.DataInput;

public interface ExtendedDataInput extends DataInput {
}
