/*
 * Subclasses BaseFilter without adding or overriding any members.
 */
package app.paths

public class FallbackHandler : BaseFilter() {

}
