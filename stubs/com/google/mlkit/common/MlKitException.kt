// Stand-in for ML Kit's MlKitException (com.google.mlkit:common), with only the members that the app calls.
package com.google.mlkit.common

class MlKitException(message: String, val errorCode: Int) : Exception(message)
