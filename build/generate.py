# Maven's generate-sources: R by aapt, a view binding per layout, androidx.test's monitor jar for the tests.
import os, re, subprocess, sys, zipfile

gen = 'target/generated-sources/android/'
os.makedirs(gen + 'com/zenrato/kantu/databinding', exist_ok=True)
subprocess.run(['aapt', 'package', '-f', '-m', '-J', gen, '-M', 'src/main/AndroidManifest.xml', '-S', 'src/main/res', '-A',
                'src/main/assets', '-I', '/usr/share/android-framework-res/framework-res.apk', '-F', 'target/kantu.apk'], check=True)
camel = lambda snake: re.sub('_(.)', lambda part: part[1].upper(), snake)
for layout in os.listdir('src/main/res/layout'):
    name, type = layout[:-4], camel('_' + layout[:-4]) + 'Binding'
    views = re.findall(r'<(\w+)[^>]*android:id="@\+id/(\w+)"', open('src/main/res/layout/' + layout).read())
    open(f'{gen}com/zenrato/kantu/databinding/{type}.java', 'w').write(f'''package com.zenrato.kantu.databinding;
import android.view.*; import android.webkit.*; import android.widget.*; import com.zenrato.kantu.R;
public final class {type} implements androidx.viewbinding.ViewBinding {{
  private final View root;
  {' '.join(f'public final {tag} {camel(id)};' for tag, id in views)}
  private {type}(View root) {{
    this.root = root;
    {' '.join(f'{camel(id)} = root.findViewById(R.id.{id});' for tag, id in views)}
  }}
  public View getRoot() {{ return root; }}
  public static {type} inflate(LayoutInflater inflater) {{ return new {type}(inflater.inflate(R.layout.{name}, null, false)); }}
}}
''')
with zipfile.ZipFile(sys.argv[1] + '/androidx/test/monitor/1.8.0/monitor-1.8.0.aar') as aar:
    open('target/monitor.jar', 'wb').write(aar.read('classes.jar'))
