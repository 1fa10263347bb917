/*
 * Empty interface with no methods; implementers only take on its type.
 */
package prompt;

public interface PromptListener {
}
