package backend;

/** The calls of each part of the app, registered on a new Backend. One line per part. */
final class Parts {
    private Parts() {
    }

    static void register(Backend b) {
        CoreApi.register(b);
        ArchivesApi.register(b);
        WikiApi.register(b);
        RecordsApi.register(b);
        DevicesApi.register(b);
        ServiceApi.register(b);
        AccountApi.register(b);
    }
}
