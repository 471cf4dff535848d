package app.gohere.core.storage;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class CategoriesProto extends GeneratedMessageLite<CategoriesProto, CategoriesProto.CategoriesBuilder>
    implements MessageLiteOrBuilder {
    public static final int CATEGORIES_FIELD_NUMBER = 1;
    private static final CategoriesProto DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private Internal.ProtobufList<CategoryProto> categories_ = GeneratedMessageLite.emptyProtobufList();

    static {
        CategoriesProto defaultInstance = new CategoriesProto();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CategoriesProto.class, defaultInstance);
    }

    private CategoriesProto() {
    }

    private void addAllCategories(Iterable<? extends CategoryProto> values) {
        this.ensureCategoriesIsMutable();
        AbstractMessageLite.addAll(values, this.categories_);
    }

    private void addCategories(CategoryProto value) {
        value.getClass();
        this.ensureCategoriesIsMutable();
        this.categories_.add(value);
    }

    private void addCategories(int index, CategoryProto value) {
        value.getClass();
        this.ensureCategoriesIsMutable();
        this.categories_.add(index, value);
    }

    private void clearCategories() {
        this.categories_ = GeneratedMessageLite.emptyProtobufList();
    }

    private void ensureCategoriesIsMutable() {
        Internal.ProtobufList<CategoryProto> tmp = this.categories_;
        if (!tmp.isModifiable()) {
            this.categories_ = GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    public static CategoriesProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static void addAllCategoriesTo(CategoriesProto instance, Iterable<? extends CategoryProto> values) {
        instance.addAllCategories(values);
    }

    static void clearCategoriesOf(CategoriesProto instance) {
        instance.clearCategories();
    }

    static CategoriesProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CategoriesProto.CategoriesBuilder newBuilder() {
        return (CategoriesProto.CategoriesBuilder) CategoriesProto.DEFAULT_INSTANCE.createBuilder();
    }

    public static CategoriesProto.CategoriesBuilder newBuilder(CategoriesProto prototype) {
        return (CategoriesProto.CategoriesBuilder) CategoriesProto.DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static CategoriesProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static CategoriesProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CategoriesProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CategoriesProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CategoriesProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CategoriesProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static CategoriesProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CategoriesProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CategoriesProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static CategoriesProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static CategoriesProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static CategoriesProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void removeCategories(int index) {
        this.ensureCategoriesIsMutable();
        this.categories_.remove(index);
    }

    private void setCategories(int index, CategoryProto value) {
        value.getClass();
        this.ensureCategoriesIsMutable();
        this.categories_.set(index, value);
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new CategoriesProto();
            case NEW_BUILDER:
                return new CategoriesProto.CategoriesBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"categories_", CategoryProto.class};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser tmp = PARSER;
                if (tmp == null) {
                    synchronized (CategoriesProto.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                }
                return tmp;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
        }
        throw new UnsupportedOperationException();
    }

    public CategoryProto getCategories(int index) {
        return (CategoryProto) this.categories_.get(index);
    }

    public int getCategoriesCount() {
        return this.categories_.size();
    }

    public List<CategoryProto> getCategoriesList() {
        return this.categories_;
    }

    public UserInfoProtoOrBuilder getCategoriesOrBuilder(int index) {
        return (UserInfoProtoOrBuilder) this.categories_.get(index);
    }

    public List<? extends UserInfoProtoOrBuilder> getCategoriesOrBuilderList() {
        return this.categories_;
    }

    public static final class CategoriesBuilder extends GeneratedMessageLite.Builder<CategoriesProto, CategoriesProto.CategoriesBuilder>
        implements MessageLiteOrBuilder {
        private CategoriesBuilder() {
            super(CategoriesProto.defaultInstance());
        }

        public CategoriesProto.CategoriesBuilder addAllCategories(Iterable<? extends CategoryProto> values) {
            this.copyOnWrite();
            CategoriesProto.addAllCategoriesTo((CategoriesProto) this.instance, values);
            return this;
        }

        public CategoriesProto.CategoriesBuilder clearCategories() {
            this.copyOnWrite();
            CategoriesProto.clearCategoriesOf((CategoriesProto) this.instance);
            return this;
        }
    }
}
