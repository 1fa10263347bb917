// Stand-in for Firebase Installations' registration status of a stored installation entry.
package store

enum class RegistrationState { ATTEMPT_MIGRATION, NOT_GENERATED, UNREGISTERED, REGISTERED, REGISTER_ERROR }
