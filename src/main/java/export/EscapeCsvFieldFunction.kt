package export

// Quotes a CSV field and doubles its inner quotes; null becomes an empty quoted field.
internal class EscapeCsvFieldFunction(
    val ref: ExportLibraryUseCase
) : (String?) -> String {
    override fun invoke(s: String?): String {
        // Quoting every field keeps commas and line breaks inside it.
        return if (s != null) {
            "\"" + s.replace("\"", "\"\"") + "\""
        } else {
            "\"\""
        }
    }
}
