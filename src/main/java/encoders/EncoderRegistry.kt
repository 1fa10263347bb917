/*
 * Names Firebase's EncoderConfig, of any type argument, as EncoderRegistry.
 */
package encoders

typealias EncoderRegistry = com.google.firebase.encoders.config.EncoderConfig<*>
