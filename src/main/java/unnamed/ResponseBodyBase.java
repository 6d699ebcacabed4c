/*
 * Abstract ResponseBody subtype that declares no members of its own.
 */
package unnamed;

public abstract class ResponseBodyBase extends ResponseBody {
}
