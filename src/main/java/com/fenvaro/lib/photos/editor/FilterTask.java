package com.fenvaro.lib.photos.editor;

import android.graphics.Bitmap;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.pipeline.PipelineFragmentBase;
import filter.FilterBase;
import filter.FilterParams;

/** Renders one source image of a session with a list of filters on top of its committed edits. */
public final class FilterTask extends PipelineFragmentBase {
    public final PhotoEditSession session;
    public final int index;
    public final ArrayList<FilterBase> filters = new ArrayList<>();

    public FilterTask(PhotoEditSession session, int index, List<? extends FilterBase> filters) {
        super(null);
        this.session = session;
        this.index = index;
        if (filters != null) {
            this.filters.addAll(filters);
        }
    }

    public Bitmap render() {
        return session.renderOne(index, filters);
    }

    @Override
    public void serialize(JsonWriter writer) throws IOException {
        writer.beginArray();
        for (FilterBase filter : filters) {
            if (filter instanceof FilterParams) {
                writer.beginObject();
                ((FilterParams) filter).writeParameters(writer);
                writer.endObject();
            }
        }
        writer.endArray();
    }
}
