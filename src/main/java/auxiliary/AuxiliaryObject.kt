package auxiliary

/**
 * A fresh helper object; AuxiliaryObjectFactory makes one per call.
 */
class AuxiliaryObject
