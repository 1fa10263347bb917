/*
 * Gives Firebase's JSON data encoder builder a second local name.
 */
package jsonencoders

typealias JsonEncoderRegistry = com.google.firebase.encoders.json.JsonDataEncoderBuilder
