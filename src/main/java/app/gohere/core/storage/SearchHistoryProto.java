package app.gohere.core.storage;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class SearchHistoryProto extends GeneratedMessageLite<
        app.gohere.core.storage.SearchHistoryProto, app.gohere.core.storage.SearchHistoryProto.Builder> implements
        MessageLiteOrBuilder {

    private static final SearchHistoryProto DEFAULT_INSTANCE;
    public static final int SEARCH_FIELD_NUMBER = 1;
    private static volatile Parser<SearchHistoryProto> PARSER;
    private ProtobufList<String> search_ = emptyProtobufList();

    private SearchHistoryProto() {
    }

    private void addAllSearch(final Iterable<String> values) {
        ensureSearchIsMutable();
        AbstractMessageLite.addAll(values, this.search_);
    }

    private void addSearch(final String value) {
        value.getClass();
        ensureSearchIsMutable();
        this.search_.add(value);
    }

    private void addSearchBytes(final ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        ensureSearchIsMutable();
        this.search_.add(value.toStringUtf8());
    }

    private void clearSearch() {
        this.search_ = emptyProtobufList();
    }

    private void ensureSearchIsMutable() {
        final ProtobufList<String> tmp = this.search_;
        if (!tmp.isModifiable()) {
            this.search_ = mutableCopy(tmp);
        }
    }

    public static app.gohere.core.storage.SearchHistoryProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void addAllSearchInternal(
            final SearchHistoryProto instance, final Iterable values) {
        instance.addAllSearch(values);
    }

    static void clearSearchInternal(final SearchHistoryProto instance) {
        instance.clearSearch();
    }

    static app.gohere.core.storage.SearchHistoryProto defaultInstanceForBuilder() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SearchHistoryProto parseDelimitedFrom(final InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static SearchHistoryProto parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<SearchHistoryProto> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setSearch(final int index, final String value) {
        value.getClass();
        ensureSearchIsMutable();
        this.search_.set(index, value);
    }

    @Override
    protected final Object dynamicMethod(final MethodToInvoke method, final Object arg0, final Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new SearchHistoryProto();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                final Object[] objects = new Object[]{"search_"};
                final String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u021a";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<SearchHistoryProto> parser = PARSER;
                if (parser == null) {
                    synchronized (SearchHistoryProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<SearchHistoryProto>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

    public String getSearch(final int index) {
        return this.search_.get(index);
    }

    public ByteString getSearchBytes(final int index) {
        return ByteString.copyFromUtf8(this.search_.get(index));
    }

    public int getSearchCount() {
        return this.search_.size();
    }

    public List<String> getSearchList() {
        return this.search_;
    }

    public static Builder newBuilder(final app.gohere.core.storage.SearchHistoryProto prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static SearchHistoryProto parseDelimitedFrom(final InputStream input,
            final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SearchHistoryProto parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SearchHistoryProto parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SearchHistoryProto parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SearchHistoryProto parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static SearchHistoryProto parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static SearchHistoryProto parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SearchHistoryProto parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static SearchHistoryProto parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static SearchHistoryProto parseFrom(final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    static {
        final SearchHistoryProto searchHistoryProto = new SearchHistoryProto();
        DEFAULT_INSTANCE = searchHistoryProto;
        GeneratedMessageLite.registerDefaultInstance(SearchHistoryProto.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<app.gohere.core.storage.SearchHistoryProto, Builder> implements MessageLiteOrBuilder {

        public Builder addAllSearch(final Iterable values) {
            copyOnWrite();
            SearchHistoryProto.addAllSearchInternal((SearchHistoryProto) this.instance, values);
            return this;
        }

        public Builder clearSearch() {
            copyOnWrite();
            SearchHistoryProto.clearSearchInternal((SearchHistoryProto) this.instance);
            return this;
        }

        private Builder() {
            super(SearchHistoryProto.defaultInstanceForBuilder());
        }
    }

}
