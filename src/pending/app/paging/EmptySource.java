/*
 * A stateless ChatConfig implementation with no fields or methods of its own.
 */
package app.paging;

public final class EmptySource implements ChatConfig {

}
