package androidx.navigation.fragment

// FragmentNavigator's back-stack listener under its shortened name.
class n_2
