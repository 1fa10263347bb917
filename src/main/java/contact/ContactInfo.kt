package contact

/** The app's package name and support e-mail, as the rate dialog uses them. */
class ContactInfo(val packageName: String, val email: String)
