// Stand-in for JetpackMvvm's data binding mapper (the library is not served by Maven Central): the
// library has no layouts of its own here, so it maps none.
package me.hgj.jetpackmvvm;

public class DataBinderMapperImpl extends androidx.databinding.MergedDataBinderMapper {
}
