package el

/** kotlin-reflect FqNameUnsafe (e_2) and FqName (c_2) look-alikes. */
data class e_2(val a: String)

data class c_2(val a: String)
