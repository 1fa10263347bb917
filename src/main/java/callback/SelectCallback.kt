package callback

/** Target of SelectTopView's cancel/select-all buttons; PhotoEditorCallback dispatches by its type. */
interface SelectCallback
